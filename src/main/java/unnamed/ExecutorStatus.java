/*
 * Stages of a login followed by an import; LoginActuator turns each stage into login and import
 * success flags.
 */
package unnamed;

public enum ExecutorStatus {
    Login,
    LoginProgress,
    SuspendedLoginProgress,
    WaitInteractions,
    EstablishingInteractions,
    LoginSuccessful,
    ImportProgress,
    SuspendedImportProgress,
    ImportSuccessful,
    LoginFailure,
    ImportFailure
}
