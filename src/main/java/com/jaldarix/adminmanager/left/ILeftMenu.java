package com.jaldarix.adminmanager.left;

/**
 * 
 * 左部菜单管理接口
 *
 */
public interface ILeftMenu
{
}
