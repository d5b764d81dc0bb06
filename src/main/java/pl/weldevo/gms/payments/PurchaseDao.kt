/*
 * Room data access for the purchases table, exposing it as an observable Flow, a blocking list and
 * suspend single-row queries. Billing Purchase objects are wrapped into CachedPurchase rows on
 * insert. Rows can be removed one at a time, in bulk or all together.
 */
package pl.weldevo.gms.payments

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.Flow

@Dao
internal interface PurchaseDao {

    /**
     * Room emits a fresh list each time the table changes.
     */
    @Query("Select * from purchases")
    fun getPurchasesFlow(): Flow<List<CachedPurchase>?>

    @Query("SELECT * FROM purchases")
    fun getPurchasesList(): List<CachedPurchase?>?

    @Query("SELECT * FROM purchases WHERE id LIKE :purchase LIMIT 1")
    suspend fun get(purchase: Purchase?): CachedPurchase?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(purchase: CachedPurchase)

    // Wraps each billing purchase in a cached entity and stores it one by one
    suspend fun insert(purchases: Array<Purchase?>) {
        for (purchase in purchases) {
            insert(CachedPurchase(purchase))
        }
    }

    @Query("DELETE FROM purchases")
    suspend fun deleteAll()

    @Delete
    suspend fun delete(purchases: Array<CachedPurchase?>?)

    @Query("DELETE FROM purchases WHERE id = :purchase")
    suspend fun delete(purchase: Purchase?)
}
