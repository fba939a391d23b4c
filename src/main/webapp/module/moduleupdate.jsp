<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>修改模块</title></head>
<body>
<h3>修改模块</h3>
<p>可选字段：${dataA.fields}</p>
<form action="update.do" method="post">
	<input type="hidden" name="id" value="${module.id}"/>
	<input type="hidden" name="dataid" value="${dataA.id}"/>
	名称：<input type="text" name="name" value="<c:out value="${module.name}"/>"/><br/>
	模块名（链接）：<input type="text" name="link" value="<c:out value="${module.link}"/>"/><br/>
	首页地址（0 为数据分析模块）：<input type="text" name="portal" value="<c:out value="${module.portal}"/>"/><br/>
	是否关闭（0 开放，1 关闭）：<input type="text" name="is_open" value="${module.is_open}"/><br/>
	数据分析 显示字段：<input type="text" name="field" value="<c:out value="${dataA.fields2}"/>"/><br/>
	数据分析 显示方式：<input type="text" name="showtype" value="<c:out value="${dataA.showtype}"/>"/><br/>
	数据分析 显示行数：<input type="text" name="rows" value="${dataA.row}"/><br/>
	<input type="submit" value="保存"/>
</form>
<a href="select.do">返回</a>
</body>
</html>
