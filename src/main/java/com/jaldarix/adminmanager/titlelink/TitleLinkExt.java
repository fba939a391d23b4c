package com.jaldarix.adminmanager.titlelink;

/**
 * 功能：扩展类，如果有扩展的功能的话，实现在这个类
 * 用途：扩展类
 */
public class TitleLinkExt extends TitleLinkImpl implements ITitleLink{

}
