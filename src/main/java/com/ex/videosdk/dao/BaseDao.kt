/*
 * Generic Room DAO base that gives each entity DAO insert, update and delete calls plus SQL-string
 * lookups. Each lookup helper builds a SimpleSQLiteQuery, mostly against the table found by
 * getTableName, and hands it to an abstract @RawQuery method that Room implements in the generated
 * subclass. Column names are spliced into the SQL text, while values are bound through ?
 * placeholders.
 */
package com.ex.videosdk.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import java.lang.reflect.ParameterizedType

@Dao
abstract class BaseDao<T> {
    /**
     * REPLACE means a row that clashes on the primary key or a unique index is removed before the
     * new row is inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(bean: T)

    @Delete
    abstract fun delete(bean: T)

    /**
     * Rows are matched by primary key, and the result is how many were changed, 0 if none matched.
     */
    @Update
    abstract fun update(vararg beans: T): Int

    @Update
    abstract fun update(beans: List<T>): Int

    @Delete
    abstract fun delete(vararg beans: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(vararg beans: T)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(beans: List<T>)

    @Delete
    abstract fun delete(beans: List<T>)

    /**
     * Unlike the other helpers, the table name comes from the caller rather than getTableName, so
     * any table in the database can be emptied.
     */
    fun deleteAll(tableName: String): Int {
        val simpleSQLiteQuery = SimpleSQLiteQuery("delete from $tableName")
        return doDeleteAll(simpleSQLiteQuery)
    }

    fun deleteByParams(params: String, value: String): Int {
        val simpleSQLiteQuery =
            SimpleSQLiteQuery("delete from ${getTableName()} where $params = ?", arrayOf<Any>(value))
        return doDeleteByParams(simpleSQLiteQuery)
    }

    /**
     * doFind maps the first row of the result; videoId, key and id must be columns of the entity's
     * table, or the query fails.
     */
    fun findByVideoId(videoId: Long): T {
        val simpleSQLiteQuery = SimpleSQLiteQuery("select * from ${getTableName()} where videoId = ?",arrayOf<Any>(videoId))
        return doFind(simpleSQLiteQuery)
    }

    fun findByKey(key: String): T {
        val simpleSQLiteQuery = SimpleSQLiteQuery("select * from ${getTableName()} where key = ?",arrayOf<Any>(key))
        return doFind(simpleSQLiteQuery)
    }

    fun findAll(): List<T> {
        val simpleSQLiteQuery = SimpleSQLiteQuery("select * from ${getTableName()}")
        return doFindAll(simpleSQLiteQuery)
    }

    fun find(id: Long): T {
        val simpleSQLiteQuery = SimpleSQLiteQuery("select * from ${getTableName()} where id = ?",arrayOf<Any>(id))
        return doFind(simpleSQLiteQuery)
    }

    /**
     * Same query as findBy, but every matching row is returned through doFindAll.
     */
    fun findBys(key: String, value: String): List<T> {
        val simpleSQLiteQuery = SimpleSQLiteQuery("SELECT * FROM ${getTableName()} WHERE $key = ?", arrayOf<Any>(value))
        return doFindAll(simpleSQLiteQuery)
    }

    fun findBy(key: String, value: String): T {
        val simpleSQLiteQuery = SimpleSQLiteQuery("select * from ${getTableName()} where $key = ?", arrayOf<Any>(value))
        return doFind(simpleSQLiteQuery)
    }

    fun findAllOrderByParams(params: String): List<T> {
        val simpleSQLiteQuery = SimpleSQLiteQuery("select * from ${getTableName()} order by ? desc",arrayOf<Any>(params))
        return doFindAll(simpleSQLiteQuery)
    }

    /**
     * keyValue[0] is the column and keyValue[1] is the bound value. With the defaults, limit 10 and
     * offset 0 return the first ten matching rows.
     */
    fun doQueryByLimit(keyValue:Array<String>, limit: Int=10, offset: Int=0): List<T>{
        // Example: keyValue = ["userId", "u1"], limit 10 and offset 20 return matching rows 21 to
        // 30; keyValue needs at least two elements.
        val sql="SELECT * FROM ${getTableName()} WHERE ${keyValue[0]} = ? limit $limit offset $offset"
        val simpleSQLiteQuery =SimpleSQLiteQuery(sql, arrayOf<Any>(keyValue[1]))
        return doQueryByLimit(simpleSQLiteQuery)
    }

    fun doQueryByOrder(keyValue:Array<String>, limit: Int=10, offset: Int=0): List<T>{
        val sql="SELECT * FROM ${getTableName()} ORDER BY ${keyValue[0]} desc limit '$limit' offset '$offset'"
        val simpleSQLiteQuery =SimpleSQLiteQuery(sql)
        return doQueryByLimit(simpleSQLiteQuery)
    }

    @RawQuery
    abstract fun doFindAll(query: SupportSQLiteQuery): List<T>

    @RawQuery
    abstract fun doFind(query: SupportSQLiteQuery): T

    @RawQuery
    abstract fun doDeleteAll(query: SupportSQLiteQuery): Int

    @RawQuery
    abstract fun doDeleteByParams(query: SupportSQLiteQuery): Int
    @RawQuery
    abstract fun doQueryByOrder(query: SupportSQLiteQuery): List<T>

    @RawQuery
    abstract fun doQueryByLimit(query: SupportSQLiteQuery): List<T>

    private fun getTableName(): String {
        // Room generates a subclass of the concrete DAO, so the entity type is read from that DAO's generic superclass.
        val type = javaClass.superclass.genericSuperclass as ParameterizedType
        // For the generated subclass of VideoDao this yields VideoInformDaoEntity, which is also
        // that entity's table name because no tableName is set on it.
        val clazz = type.actualTypeArguments[0] as Class<*>
        return clazz.simpleName
    }

}
