<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>修改密码</title></head>
<body>
<h1>修改密码</h1>
<p>${info}</p>
<form action="password.do" method="post">
	旧密码：<input type="password" name="oldPassword"/><br/>
	新密码：<input type="password" name="newPassword"/><br/>
	确认新密码：<input type="password" name="againNewPassword"/><br/>
	<input type="submit" value="修改"/>
</form>
</body>
</html>
