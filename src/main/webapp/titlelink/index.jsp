<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>标题链接</title></head>
<body>
<h3>标题链接列表</h3>
<form action="select.do" method="get">
	<select name="searchfield">
		<option value="name">名称</option>
		<option value="id">编号</option>
	</select>
	<input type="text" name="searchvalue"/>
	<input type="submit" value="查询"/>
</form>
<form action="delete.do" method="post">
<table border="1">
	<tr>
		<th>选择</th>
		<th><a href="${url}&order=id&ordertype=${ordertype}">编号</a></th>
		<th><a href="${url}&order=name&ordertype=${ordertype}">名称</a></th>
		<th>链接</th>
	</tr>
	<c:forEach var="titleLink" items="${titleLinkList}">
	<tr>
		<td><input type="checkbox" name="checkbox" value="${titleLink.id}"/></td>
		<td>${titleLink.id}</td>
		<td>${titleLink.name}</td>
		<td>${titleLink.linknames}</td>
	</tr>
	</c:forEach>
</table>
<input type="submit" value="删除"/>
</form>
${toolBar}
<h4>添加</h4>
<form action="insert.do" method="post">
	名称 <input type="text" name="name"/>
	链接编号(逗号分隔) <input type="text" name="links"/>
	<input type="submit" value="添加"/>
</form>
<h4>修改</h4>
<form action="update.do" method="post">
	编号 <input type="text" name="id"/>
	名称 <input type="text" name="name"/>
	链接编号(逗号分隔) <input type="text" name="links"/>
	<input type="submit" value="保存"/>
</form>
</body>
</html>
