package models;

/** The app's remote configuration; the screens read MainApplication.appConfig but use no member. */
public class AppConfig {
}
