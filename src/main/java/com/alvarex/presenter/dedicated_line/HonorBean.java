/*
 * Empty item type, used only as a placeholder row in the honor list.
 */
package com.alvarex.presenter.dedicated_line;

public class HonorBean {
}
