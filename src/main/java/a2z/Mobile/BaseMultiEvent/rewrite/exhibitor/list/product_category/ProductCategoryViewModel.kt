package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list.product_category

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ExhibitorCategory
import a2z.Mobile.BaseMultiEvent.utils.Injection
import a2z.Mobile.Event4706.R
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.squareup.sqlbrite2.QueryObservable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class ProductCategoryViewModel @Throws(IOException::class)
constructor() : ViewModel() {

    private val categories: MutableList<ExhibitorCategory> = mutableListOf()
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val expandedParentIds = mutableSetOf<Int>()
    private var filterText: String = ""
    private val db = Injection.provideBriteDatabase()
    val displayCategories = MutableLiveData<MutableSet<CategoryDisplay>>()

    /**
     * A simple class to hold the view model for an item in the recyclerview
     * Header Categories have childId = 0
     */
    data class CategoryDisplay(val displayName: String, val childId: Int, val parentId: Int)

    init {
        loadCategories()
    }

    fun getParentName(parentId: Int): String {
        // Throws NoSuchElementException when no header row (SubProdCatId 0) exists for parentId,
        // including before the first load has filled categories.
        return categories.first { it.prodCatId == parentId && it.subProdCatId == 0 }.prodCatName ?: ""
    }

    fun setFilterText(newText: String) {
        filterText = newText
        buildDisplayItems()
    }

    fun toggleCategory(selectedCategory: CategoryDisplay) {
        // While a filter is active the list is built from matches, not from expandedParentIds, so
        // taps do not change the expanded state.
        if (filterText.isBlank()) {
            // Expansion is keyed by parentId, so tapping a header or any of its rows flips the
            // whole group.
            if (expandedParentIds.contains(selectedCategory.parentId)) {
                expandedParentIds.remove(selectedCategory.parentId)
                buildDisplayItems()
            } else {
                expandedParentIds.add(selectedCategory.parentId)
                buildDisplayItems()
            }
        }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    private fun loadCategories() {
        val query: QueryObservable = db.createQuery("ExhibitorCategory", ExhibitorCategory.FACTORY.selectWithCount().statement)
        disposables.add(
                query.mapToList(ExhibitorCategory.CURSOR_MAPPER)
                        .take(1).flatMapIterable { items -> items }
                        .map { it.build() }.toList().toObservable()
                        .take(1).replay().autoConnect()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            // Replace rather than append; only the first query emission is taken,
                            // so this runs once.
                            categories.clear()
                            categories.addAll(it)
                            buildDisplayItems()
                        })
        )
        // Publishes a list built from the still empty categories straight away, before the query
        // result arrives.
        buildDisplayItems()
    }

    private fun buildDisplayItems() {
        // use linked hash set to maintain insertion order
        val list = mutableSetOf<CategoryDisplay>()
        // Synthetic "all" row uses childId -1 so it renders as a row, not a header (childId 0).
        val allText = Injection.provideAppContext().getString(R.string.all_subcategories)

        // if the user has filtered text, search the subtexts to find matches
        if (filterText.isNotBlank()) {
            // A row can match on its sub name and its header on its own name; the set drops the
            // repeated header.
            categories.forEach { category ->
                if (category.subProdCatName!!.contains(filterText, true)) {
                    // we have a match, open the category match
                    list.add(findHeader(category.prodCatId ?: -1))
                    // Header rows also pass through here when their sub name matches, yielding the
                    // header from toDisplayItem.
                    list.add(category.toDisplayItem())
                } else if (category.prodCatName!!.contains(filterText, true) && category.subProdCatId == 0) {
                    // this category has a name that matches the filter, add everything under it
                    list.add(category.toDisplayItem())
                    // Header match shows only the header plus an "all" row, not the individual
                    // children.
                    list.add(CategoryDisplay(allText, -1, category.prodCatId ?: -1))
                }
            }
        } else {
            // no filter text, show the list normally
            topLevelItems().forEach {
                list.add(it)
                if (expandedParentIds.contains(it.parentId)) {
                    // show the add everything (all products) button only if there is more than one child item option to click on
                    val childItems = childItemsOf(it.parentId)
                    // With one child the "all" row would duplicate it, so it is only added for two
                    // or more.
                    if (childItems.size > 1) list.add(CategoryDisplay(allText, -1, it.parentId))
                    list.addAll(childItems)
                }
            }
        }
        // Always publishes a new set, including an empty one when nothing matches.
        displayCategories.value = list
    }

    /**
     *  Finds the header item for a specific parent id
     */
    private fun findHeader(parentId: Int): CategoryDisplay {
        // Throws if the matching row's parent has no header entry.
        return topLevelItems().first { it.childId == 0 && it.parentId == parentId }
    }

    // Create the list items for the model
    private fun topLevelItems() = categories
            // Filter for just the top level items
            .filter { it.subProdCatId == 0 }
            .map { CategoryDisplay(it.prodCatName ?: "", it.subProdCatId ?: -1, it.prodCatId ?: -1) }

    private fun childItemsOf(parentId: Int) = categories
            // Filter for the appropriate sub items
            .filter { it.subProdCatId != 0 && it.prodCatId == parentId }
            .map { CategoryDisplay(it.subProdCatName ?: "", it.subProdCatId ?: -1, it.prodCatId ?: -1) }

    private fun ExhibitorCategory.toDisplayItem() = CategoryDisplay(
            displayName = if (subProdCatId == 0) prodCatName ?: "" else subProdCatName ?: "",
            childId = subProdCatId ?: -1,
            parentId = prodCatId ?: -1
    )
}
