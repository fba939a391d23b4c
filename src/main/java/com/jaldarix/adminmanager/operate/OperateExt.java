package com.jaldarix.adminmanager.operate;

/**
 * ******************************************************************** 操作扩展类
 * ********************************************************************
 * 
 */
public class OperateExt extends Operate implements IOperate {

}
