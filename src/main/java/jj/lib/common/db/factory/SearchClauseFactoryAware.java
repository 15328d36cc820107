/*
 * Callback interface through which an object is handed a SearchClauseFactory instance.
 */
package jj.lib.common.db.factory;

public interface SearchClauseFactoryAware
{
    public abstract void setSearchClauseFactory(SearchClauseFactory factory);
}
