<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>错误</title></head>
<body>
<h1>您没有登录或没有权限访问此页面</h1>
<p><a href="${pageContext.request.contextPath}/login.jsp">请重新登录</a></p>
</body>
</html>
