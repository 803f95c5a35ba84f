package config

/**
 * Marks a part of the application's configuration.
 */
interface AppConfig
