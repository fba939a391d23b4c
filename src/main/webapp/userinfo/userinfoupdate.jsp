<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>修改用户</title></head>
<body>
<h1>修改用户</h1>
<form action="update.do" method="post">
	<input type="hidden" name="id" value="${userinfo.id}"/>
	用户名：<input type="text" name="username" value="${userinfo.username}"/><br/>
	密码：<input type="password" name="password" value="${userinfo.password}"/><br/>
	姓名：<input type="text" name="name" value="${userinfo.name}"/><br/>
	部门：<select name="departmentid">
		<c:forEach var="department" items="${departmentnameList}">
		<option value="${department.id}"${department.id == userinfo.departmentid ? ' selected' : ''}>${department.name}</option>
		</c:forEach>
	</select><br/>
	角色：<select name="roleid">
		<c:forEach var="role" items="${rolenameList}">
		<option value="${role.id}"${role.id == userinfo.rolename ? ' selected' : ''}>${role.name}</option>
		</c:forEach>
	</select><br/>
	<input type="submit" value="保存"/>
</form>
<p><a href="select.do?departmentid=${userinfo.departmentid}">返回</a></p>
</body>
</html>
