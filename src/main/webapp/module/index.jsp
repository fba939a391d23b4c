<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>模块管理</title></head>
<body>
<h3>模块管理</h3>
<form action="select.do" method="get">
	<select name="searchfield">
		<option value="id">编号</option>
		<option value="name">名称</option>
	</select>
	<input type="text" name="searchvalue"/>
	<input type="submit" value="查询"/>
</form>
<table border="1">
	<tr>
		<th><a href="${url}&order=id&ordertype=${ordertype}">编号</a></th>
		<th><a href="${url}&order=name&ordertype=${ordertype}">名称</a></th>
		<th>操作</th>
	</tr>
	<c:forEach var="m" items="${moduleList}">
	<tr>
		<td>${m.id}</td>
		<td><c:out value="${m.name}"/></td>
		<td><a href="updateselect.do?updateid=${m.id}">修改</a> <a href="../operate/select.do?moduleid=${m.id}">操作列表</a> <a href="../operate/powerinit.do?moduleid=${m.id}">操作权限</a></td>
	</tr>
	</c:forEach>
</table>
${toolBar}
<h4>添加模块</h4>
<form action="insert.do" method="post">
	名称：<input type="text" name="name"/><br/>
	模块名（链接）：<input type="text" name="link"/><br/>
	首页地址（0 为数据分析模块）：<input type="text" name="portal"/><br/>
	是否关闭（0 开放，1 关闭）：<input type="text" name="is_open" value="0"/><br/>
	数据分析 显示字段：<input type="text" name="field"/><br/>
	数据分析 显示方式：<input type="text" name="showtype"/><br/>
	数据分析 显示行数：<input type="text" name="rows"/><br/>
	<input type="submit" value="添加"/>
</form>
</body>
</html>
