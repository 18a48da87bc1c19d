/*
 * Joins photo option building with opening, adding no-argument, listener and spec overloads, plus
 * a recording check.
 */
package unnamed;

public interface RecordControl extends PhotoOptionsBuilder, Opener {
   PhotoOptionsBuilder open();

   @Override
   PhotoOptionsBuilder open(ResultListener listener);

   RecordControl open(RecordSpec spec);

   RecordControl open(Target target);

   Opener getOpener();

   boolean isRecording();
}
