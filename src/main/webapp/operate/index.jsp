<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>操作列表</title></head>
<body>
<h3>操作列表 <c:out value="${moduleName}"/></h3>
<c:if test="${moduleId != ''}"><a href="powerinit.do?moduleid=${moduleId}">操作权限</a></c:if>
<form action="select.do" method="get">
	<input type="hidden" name="moduleid" value="${moduleId}"/>
	<select name="searchfield">
		<option value="id">编号</option>
		<option value="name">名称</option>
		<option value="module_name">模块</option>
		<option value="class_name">类名</option>
		<option value="method_name">方法名</option>
	</select>
	<input type="text" name="searchvalue"/>
	<input type="submit" value="查询"/>
</form>
<table border="1">
	<tr>
		<th><a href="${url}&order=id&ordertype=${ordertype}">编号</a></th>
		<th><a href="${url}&order=name&ordertype=${ordertype}">名称</a></th>
		<th><a href="${url}&order=module_name&ordertype=${ordertype}">模块</a></th>
		<th><a href="${url}&order=class_name&ordertype=${ordertype}">类名</a></th>
		<th><a href="${url}&order=method_name&ordertype=${ordertype}">方法名</a></th>
	</tr>
	<c:forEach var="o" items="${operateList}">
	<tr>
		<td>${o.id}</td>
		<td><c:out value="${o.name}"/></td>
		<td><c:out value="${o.modulename}"/></td>
		<td><c:out value="${o.classname}"/></td>
		<td><c:out value="${o.methodname}"/></td>
	</tr>
	</c:forEach>
</table>
${toolBar}
</body>
</html>
