<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>修改数据分析</title></head>
<body>
<h3>修改数据分析 ${updateid}</h3>
<p>模块：${module.modelName} ${module.value}</p>
<p>可选字段：${module.fieldsAll}</p>
<form action="update.do" method="post">
	<input type="hidden" name="id" value="${module.id}"/>
	<input type="hidden" name="modelname" value="${module.modelName}"/>
	<input type="hidden" name="tabid" value="${param.tabid}"/>
	<input type="hidden" name="act" value="index"/>
	<input type="hidden" name="roleid" value="${param.roleid}"/>
	<table>
		<tr><td>名称</td><td><input type="text" name="name" value="${module.name}"/></td></tr>
		<tr><td>样式</td><td><input type="text" name="showtype" value="${module.showtype}"/></td></tr>
		<tr><td>字段(逗号分隔)</td><td><input type="text" name="field" value="${module.fields2}"/></td></tr>
		<tr><td>行数</td><td><input type="text" name="rows" value="${module.row}"/></td></tr>
	</table>
	<input type="submit" value="保存"/>
</form>
</body>
</html>
