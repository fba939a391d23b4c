/*
 * Inherits all LeftMenu behaviour unchanged, adding no members of its own.
 */
package com.jaldarix.adminmanager.left;

public class LeftMenuExt extends LeftMenu implements ILeftMenu{
}
