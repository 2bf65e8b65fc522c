/*
 * The paused-exam helper the reminder worker holds; the worker calls none of its members.
 */
package com.app.EdugorillaTest1.Helpers;

public class ExamPauseHelper {
}
