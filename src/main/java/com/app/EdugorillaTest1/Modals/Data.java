/*
 * Data handed from screen to screen in the "data" extra.
 */
package com.app.EdugorillaTest1.Modals;

import java.io.Serializable;

public class Data implements Serializable {
}
