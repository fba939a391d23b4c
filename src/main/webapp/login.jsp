<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>管理员登录</title></head>
<body>
<h1>管理员登录</h1>
<p>${info}</p>
<form action="login.do" method="post">
	用户名：<input type="text" name="username"/><br/>
	密码：<input type="password" name="password"/><br/>
	<input type="submit" value="登录"/>
</form>
</body>
</html>
