package com.jaldarix.adminmanager.loglogin;

/**
 * 
 * 自定义扩展(复杂查询)
 *
 */
public class LogloginExt extends Loglogin implements ILoglogin
{
}
