<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>角色的数据分析</title></head>
<body>
<h3>角色 ${roleBean.name} 的数据分析</h3>
<p><a href="select.do?act=role">角色列表</a></p>
<form action="insert.do" method="post">
	<input type="hidden" name="act" value="role"/>
	<input type="hidden" name="roleid" value="${roleBean.id}"/>
	样式 <input type="text" name="style" size="60" value="${roleBean.style}"/>
	<input type="submit" value="保存"/>
</form>
<h4>标签</h4>
<form action="delete.do?act=tab&roleid=${roleBean.id}" method="post">
<table border="1">
	<tr><th>选择</th><th>编号</th><th>名称</th><th>操作</th></tr>
	<c:forEach var="title" items="${titleList}">
	<tr>
		<td><input type="checkbox" name="checkbox" value="${title.id}"/></td>
		<td>${title.id}</td>
		<td>${title.name}</td>
		<td><a href="updateselect.do?act=tab&updateid=${title.id}&roleid=${roleBean.id}">修改</a></td>
	</tr>
	</c:forEach>
</table>
<input type="submit" value="删除"/>
</form>
<h4>数据分析</h4>
<form action="delete.do?act=index&roleid=${roleBean.id}" method="post">
<table border="1">
	<tr><th>选择</th><th>编号</th><th>名称</th><th>操作</th></tr>
	<c:forEach var="dataA" items="${dataAList}">
	<tr>
		<td><input type="checkbox" name="checkbox" value="${dataA.id}"/></td>
		<td>${dataA.id}</td>
		<td>${dataA.name}</td>
		<td><a href="updateselect.do?updateid=${dataA.id}&roleid=${roleBean.id}">修改</a></td>
	</tr>
	</c:forEach>
</table>
<input type="submit" value="删除"/>
</form>
</body>
</html>
