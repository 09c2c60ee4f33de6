package settings;

/** Source of the crash reporter's settings, handed to the task that handles an uncaught exception. */
public interface CrashSettingsSource {
}
