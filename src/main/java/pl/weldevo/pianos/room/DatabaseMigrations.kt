/*
 * Holds the database version constant, set to 1, in a shared object.
 */
package pl.weldevo.pianos.room

object DatabaseMigrations {
    const val DB_VERSION = 1
}
