/*
 * A callback with one method for each button of the prompt.
 */
package unnamed;

/**
 * Answer to a two-choice prompt: the positive or the negative button, with the prompt's argument.
 */
public interface ChoiceListener {

    void onNegative(Object args);

    void onPositive(Object args);
}
