package com.jaldarix.adminmanager.module;

/**
 * 页面适配器结构模块类
 */

public class ModuleExt extends Module implements IModule{


}
