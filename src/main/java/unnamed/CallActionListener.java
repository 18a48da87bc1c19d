/*
 * Implementers get one onAction call per control press, and the OperationType tells which button
 * was pressed.
 */
package unnamed;

import com.mm.michat.call.entity.OperationType;

/**
 * Receives the buttons pressed on the call screens' control bars (speaker, mute, hang up, accept,
 * gifts …), one OperationType per press.
 */
public interface CallActionListener {
    void onAction(OperationType type);
}
