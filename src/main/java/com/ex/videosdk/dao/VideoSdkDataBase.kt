/*
 * Room database holding the VideoInformDaoEntity and VideoSearchHistoryDaoEntity tables at schema
 * version 5, built once on first use. Callers reach it through getInstance, which triggers
 * createInstance. Every migration ending at version 4 or 5 drops and recreates
 * VideoInformDaoEntity through doMigration4, so that table's stored rows are lost, while the
 * search history table is left as is.
 */
package com.ex.videosdk.dao

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ex.videosdk.base.app
import com.ex.videosdk.dao.entity.VideoSearchHistoryDaoEntity

@Database(
    entities = [VideoInformDaoEntity::class, VideoSearchHistoryDaoEntity::class],
    version = 5,
    exportSchema = false
)
abstract class VideoSdkDataBase : RoomDatabase() {

    abstract val videoDao: VideoDao
    abstract val videoSearchHistoryDao: VideoSearchHistoryDao

    companion object {
        private const val dbName = "VideoSDKDatabase.db"
        /**
         * Renames the JVM getter so it does not clash with getInstance; lazy is synchronized by
         * default, so only one database is built.
         */
        @get:JvmName("instanceValue")
        private val instance: VideoSdkDataBase by lazy { createInstance() }


        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS VideoInformDaoEntity")
                // Here videoId itself is the autoincrement primary key; doMigration4 gives that
                // role to a separate id column.
                db.execSQL("CREATE TABLE VideoInformDaoEntity (videoId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, userId TEXT NOT NULL, currentTime INTEGER NOT NULL, episodesNo INTEGER NOT NULL, extend TEXT NOT NULL)")
            }
        }

        private val MIGRATION_2_4 = object : Migration(2, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                doMigration4(db)
            }
        }

        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                doMigration4(db)
            }
        }

        /**
         * Room takes the largest listed step toward 5, so from 2, 3 or 4 one of these direct steps
         * runs; no fallback is set, so a start version with no listed path, such as 1, makes
         * opening fail.
         */
        private val MIGRATION_2_5 = object : Migration(2, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                doMigration4(db)
            }
        }
        private val MIGRATION_3_5 = object : Migration(3, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                doMigration4(db)
            }
        }
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                doMigration4(db)
            }
        }

        fun doMigration4(db: SupportSQLiteDatabase) {
            db.execSQL("DROP TABLE IF EXISTS VideoInformDaoEntity")
            db.execSQL("CREATE TABLE VideoInformDaoEntity (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, videoId INTEGER NOT NULL, userId TEXT NOT NULL, currentTime INTEGER NOT NULL, episodesNo INTEGER NOT NULL, extend TEXT NOT NULL)")
            // The index name and columns must match the @Index on the entity, or Room's schema
            // check fails after the migration.
            db.execSQL("CREATE UNIQUE INDEX uni_videoId ON VideoInformDaoEntity (videoId, episodesNo, userId)");
        }

        /**
         * The repositories are called on the main thread, so main-thread queries are allowed.
         */
        fun createInstance(): VideoSdkDataBase =
            Room.databaseBuilder(app, VideoSdkDataBase::class.java, dbName)
                .addMigrations(MIGRATION_2_3, MIGRATION_2_4, MIGRATION_3_4, MIGRATION_2_5, MIGRATION_3_5, MIGRATION_4_5)
                .allowMainThreadQueries()
                .build()

        fun getInstance(): VideoSdkDataBase {
            return instance
        }
    }
}
