<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>修改权限</title></head>
<body>
<h3>修改权限</h3>
<form action="update.do" method="post">
	<input type="hidden" name="id" value="${power.id}"/>
	角色：<select name="roleId">
		<c:forEach var="r" items="${rolenameList}">
		<option value="${r.id}" <c:if test="${r.id == power.roleId}">selected="selected"</c:if>><c:out value="${r.name}"/></option>
		</c:forEach>
	</select><br/>
	操作编号（<c:out value="${power.operateName}"/>）：<input type="text" name="operateId" value="${power.operateId}"/><br/>
	数据类型：<select name="datatypeType">
		<c:forEach var="d" items="${datatypeList}">
		<option value="${d.type}" <c:if test="${d.type == power.datatypeType}">selected="selected"</c:if>><c:out value="${d.remark}"/></option>
		</c:forEach>
	</select><br/>
	指定数据类型：<input type="text" name="sidtype" value="${power.sidtype}"/><br/>
	指定数据：<input type="text" name="sid" value="<c:out value="${power.sid}"/>"/><br/>
	SQL 条件：<input type="text" name="sqlcontent" value="<c:out value="${power.sqlcontent}"/>"/><br/>
	<input type="submit" value="保存"/>
</form>
<a href="select.do">返回</a>
</body>
</html>
