<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>修改权限</title></head>
<body>
<h3>修改权限 ${updateid}</h3>
<form action="update.do" method="post">
	<input type="hidden" name="id" value="${power.id}"/>
	<input type="hidden" name="act" value="powerList"/>
	<table>
		<tr><td>角色</td><td>
			<select name="roleId">
				<c:forEach var="role" items="${rolenameList}">
				<option value="${role.id}" <c:if test="${role.id == power.roleId}">selected="selected"</c:if>>${role.name}</option>
				</c:forEach>
			</select>
		</td></tr>
		<tr><td>操作编号</td><td><input type="text" name="operateId" value="${power.operateId}"/> ${power.operateName}</td></tr>
		<tr><td>数据类型</td><td>
			<select name="datatypeType">
				<c:forEach var="datatype" items="${datatypeList}">
				<option value="${datatype.type}" <c:if test="${datatype.type == power.datatypeType}">selected="selected"</c:if>>${datatype.remark}</option>
				</c:forEach>
			</select>
		</td></tr>
		<tr><td>数据ID类型</td><td><input type="text" name="sidtype" value="${power.sidtype}"/></td></tr>
		<tr><td>数据ID</td><td><input type="text" name="sid" value="${power.sid}"/></td></tr>
		<tr><td>SQL</td><td><textarea name="sqlcontent" rows="3" cols="60">${power.sqlcontent}</textarea></td></tr>
	</table>
	<input type="submit" value="保存"/>
</form>
</body>
</html>
