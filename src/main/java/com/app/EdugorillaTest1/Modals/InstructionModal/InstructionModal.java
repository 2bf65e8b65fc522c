/*
 * The general instructions shown before a test (the instruction JSON, read with Gson): the points
 * to read, by language code.
 */
package com.app.EdugorillaTest1.Modals.InstructionModal;

import java.util.List;
import java.util.Map;

public class InstructionModal {
    private Map<String, List<String>> instructions;

    public Map<String, List<String>> getInstructions() {
        return instructions;
    }
}
