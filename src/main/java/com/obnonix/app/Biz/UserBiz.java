/*
 * Declares an empty business class with no fields or methods.
 */
package com.obnonix.app.Biz;

public class UserBiz {
}
