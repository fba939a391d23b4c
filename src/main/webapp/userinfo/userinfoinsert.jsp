<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>添加用户</title></head>
<body>
<h1>添加用户</h1>
<form action="insert.do" method="post">
	部门：${departmentName}<input type="hidden" name="departmentid" value="${departmentId}"/><br/>
	用户名：<input type="text" name="username"/><br/>
	密码：<input type="password" name="password"/><br/>
	姓名：<input type="text" name="name"/><br/>
	角色：<select name="roleid">
		<c:forEach var="role" items="${rolenameList}">
		<option value="${role.id}">${role.name}</option>
		</c:forEach>
	</select><br/>
	<input type="submit" value="保存"/>
</form>
<p><a href="select.do?departmentid=${departmentId}">返回</a></p>
</body>
</html>
