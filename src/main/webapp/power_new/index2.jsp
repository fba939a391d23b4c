<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>权限设置</title></head>
<body>
<h3>角色 ${param.roleid} 的权限设置</h3>
<p>
	<a href="select.do?act=role">角色列表</a> |
	<a href="select.do?act=adminModuleTree">模块树(XML)</a> |
	<a href="select.do?act=powerList&roleid=${param.roleid}">模块列表</a>
</p>
<h4>模块下的方法(XML)</h4>
<form action="select.do" method="get">
	<input type="hidden" name="act" value="moduleMethod"/>
	<input type="hidden" name="roleid" value="${param.roleid}"/>
	模块编号 <input type="text" name="id"/>
	<input type="submit" value="查看"/>
</form>
<h4>保存授权</h4>
<form action="insert.do" method="post">
	<table>
		<tr><td>角色编号</td><td><input type="text" name="rolename" value="${param.roleid}"/></td></tr>
		<tr><td>模块的全部操作编号(逗号分隔)</td><td><input type="text" name="operateids"/></td></tr>
		<tr><td>授予的操作编号(逗号分隔)</td><td><input type="text" name="operateid"/></td></tr>
		<tr><td>数据类型</td><td><input type="text" name="datatype"/></td></tr>
		<tr><td>数据ID</td><td><input type="text" name="sid"/></td></tr>
		<tr><td>SQL</td><td><textarea name="sqlcontent" rows="3" cols="60"></textarea></td></tr>
	</table>
	<input type="submit" value="保存"/>
</form>
<h4>修改授权</h4>
<form action="updateselect.do" method="get">
	授权编号 <input type="text" name="updateid"/>
	<input type="submit" value="修改"/>
</form>
</body>
</html>
