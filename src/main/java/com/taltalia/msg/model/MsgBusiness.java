/*
 * Empty class with no fields or methods, so it carries no data or behaviour.
 */
package com.taltalia.msg.model;

public class MsgBusiness {

}
