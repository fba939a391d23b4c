<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>操作权限</title></head>
<body>
<h3>模块 ${moduleid} 的操作权限</h3>
<table border="1">
	<tr><th>角色</th><th>操作</th><th>数据类型</th><th>键</th></tr>
	<c:forTokens var="grant" items="${selectinit}" delims=";">
	<c:set var="g" value="${grant.split(',')}"/>
	<tr><td>${g[0]}</td><td>${g[1]}</td><td>${g[2]}</td><td>r${g[0]}o${g[1]}d${g[2]}</td></tr>
	</c:forTokens>
</table>
<form action="power.do" method="post">
	<input type="hidden" name="moduleid" value="${moduleid}"/>
	授权（逗号分隔的 r角色o操作d数据类型，数据类型 -1 为取消）：<input type="text" name="opt"/>
	<input type="submit" value="保存"/>
</form>
<a href="select.do?moduleid=${moduleid}">返回</a>
</body>
</html>
