<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>角色菜单设置</title></head>
<body>
<h1>角色菜单设置：角色 ${param.roleId}</h1>
<p>${param.success == '1' ? '保存成功！' : ''}</p>
<form action="roleupdate.do" method="post">
	<input type="hidden" name="act" value="role_left"/>
	<input type="hidden" name="roleId" value="${param.roleId}"/>
	<input type="hidden" name="topid" value="${param.topid}"/>
	菜单编号（逗号分隔）：<input type="text" name="modules"/><br/>
	原有菜单编号（逗号分隔）：<input type="text" name="modules2"/><br/>
	<input type="submit" value="保存"/>
</form>
<p><a href="roleselect.do">返回</a></p>
</body>
</html>
