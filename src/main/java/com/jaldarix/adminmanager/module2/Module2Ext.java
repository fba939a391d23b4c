/*
 * Adds nothing to Module2; the actions create this subclass to reach its data operations.
 */
package com.jaldarix.adminmanager.module2;

public class Module2Ext extends Module2 implements IModule2
{
	
}
