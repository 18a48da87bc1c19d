package unnamed;

/**
 * The scene names that go with calls and user-info requests; the values are PickerDialogFactory's
 * (CallScene.matchVideoType is the speed-match scene, CallScene.separatorType the page separator …).
 */
public class CallScene extends PickerDialogFactory {
}
