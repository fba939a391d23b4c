<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>后台管理</title></head>
<body>
<h1>后台管理</h1>
<p>欢迎您，${sessionScope.name}（${sessionScope.userName}）</p>
<ul>
	<li><a href="userinfo/select.do?departmentid=0">用户管理</a></li>
	<li><a href="userinfo/selectdelete.do">待删除用户</a></li>
	<li><a href="userinfo/insertselect.do?departmentid=0">添加用户</a></li>
	<li><a href="userinfo/password.do">修改密码</a></li>
	<li><a href="left/roleselect.do">角色菜单</a></li>
	<li><a href="left/treeselect.do">菜单树（XML）</a></li>
	<li><a href="loglogin/select.do">登录日志</a></li>
	<li><a href="logoperate/select.do">操作日志</a></li>
	<li><a href="role/select.do">角色管理</a></li>
	<li><a href="module/select.do">普通模块</a></li>
	<li><a href="module2/select.do">特殊模块</a></li>
	<li><a href="operate/select.do">操作管理</a></li>
	<li><a href="power/select.do">权限管理</a></li>
	<li><a href="power_new/select.do?act=role">权限管理（新）</a></li>
	<li><a href="titlelink/select.do">栏目管理</a></li>
	<li><a href="dataanalysis/select.do?act=role">数字后台</a></li>
	<li><a href="loginout.do">退出</a></li>
</ul>
</body>
</html>
