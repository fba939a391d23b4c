package com.jaldarix.adminmanager.role;

/**
 * 功能：角色扩展类，如果有扩展的功能的话，实现在这个类
 * 用途：角色扩展类
 */
public class RoleExt extends Role implements IRole
{

}
