package com.jaldarix.adminmanager.logoperate;

/**
 * 
 * 自定义扩展(复杂查询)
 *
 */
public class LogoperateExt extends Logoperate implements ILogoperate
{
	
}
