<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>权限设置 - 模块列表</title></head>
<body>
<h3>模块列表</h3>
<form action="select.do" method="get">
	<input type="hidden" name="act" value="powerList"/>
	<select name="searchfield">
		<option value="name">名称</option>
		<option value="id">编号</option>
		<option value="moduletype">类型</option>
	</select>
	<input type="text" name="searchvalue"/>
	<input type="submit" value="查询"/>
</form>
<table border="1">
	<tr>
		<th><a href="${url}&order=id&ordertype=${ordertype}">编号</a></th>
		<th><a href="${url}&order=name&ordertype=${ordertype}">名称</a></th>
		<th><a href="${url}&order=moduletype&ordertype=${ordertype}">类型</a></th>
		<th>操作</th>
	</tr>
	<c:forEach var="power" items="${powerList}">
	<tr>
		<td>${power.id}</td>
		<td>${power.name}</td>
		<td>${power.datatype}</td>
		<td><a href="select.do?act=moduleMethod&id=${power.id}&roleid=${param.roleid}">方法(XML)</a></td>
	</tr>
	</c:forEach>
</table>
${toolBar}
<form action="updateselect.do" method="get">
	授权编号 <input type="text" name="updateid"/>
	<input type="submit" value="修改授权"/>
</form>
</body>
</html>
