/*
 * Subclass adding no members; inherits all Userinfo behaviour unchanged.
 */
package com.jaldarix.adminmanager.userinfo;


public class UserinfoExt extends Userinfo implements IUserinfo {


}
