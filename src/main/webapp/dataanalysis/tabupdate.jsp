<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>修改标签</title></head>
<body>
<h3>修改标签 ${updateid}</h3>
<form action="update.do" method="post">
	<input type="hidden" name="act" value="tab"/>
	<input type="hidden" name="id" value="${module.id}"/>
	<input type="hidden" name="roleid" value="${param.roleid}"/>
	名称 <input type="text" name="name" value="${module.name}"/>
	<input type="submit" value="保存"/>
</form>
</body>
</html>
