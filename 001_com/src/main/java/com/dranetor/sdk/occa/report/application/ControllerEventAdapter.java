/*
 * Gives empty bodies for every database and data definition controller event, so a subclass
 * overrides only the events it needs. subscribe registers this one instance as a listener on both
 * the data definition and database base controllers of a document, and unsubscribe removes it from
 * both, so the same object receives events from the two controllers.
 */
package com.dranetor.sdk.occa.report.application;

import com.dranetor.sdk.occa.report.lib.ReportSDKException;

/*
 * Adapter that provides an empty implementation for each database and
 * data definition controller listener event.
 * Classes that need to listen to logical events can override the appropriate methods as needed.
 */
class ControllerEventAdapter implements
    IDatabaseControllerEventListener,
    IDataDefControllerEventListener
{
    RowsetController rowsetController = null;

    public ControllerEventAdapter()
    {
        super();
    }


    /**
     * A null document or a null controller is skipped without error, so only the controllers
     * present at call time are registered.
     */
    void subscribe(ReportClientDocument document)
    {
        if (document != null)
        {
            BaseController firstBase = document.getDataDefBaseController();
            if (firstBase != null )
            {
                firstBase.addListener(this);
            }
            BaseController secondBase = document.getDatabaseBaseController();
            if (secondBase != null )
            {
                secondBase.addListener(this);
            }
        }
    }

    /**
     * Removes the listener from the controllers the document returns now, so passing a different
     * document than was subscribed leaves the earlier registrations in place.
     */
    void unsubscribe(ReportClientDocument document)
    {
        if (document != null)
        {
            BaseController firstBase = document.getDataDefBaseController();
            if (firstBase != null )
            {
                firstBase.removeListener(this);
            }
            BaseController secondBase = document.getDatabaseBaseController();
            if (secondBase != null )
            {
                secondBase.removeListener(this);
            }
        }
    }

    public void onAliasChanged(DatabaseControllerEvent tableLink)
    {
    }


    public void onAdded(DatabaseControllerEvent object)
    {
    }


    /**
     * onAdding, onChanging, onRemoving and onMoving declare ReportSDKException, so an override may
     * throw from them; onDataSourceChanging and the handlers for finished changes declare nothing.
     */
    public void onAdding(DatabaseControllerEvent object) throws ReportSDKException
    {
    }


    public void onChanged(DatabaseControllerEvent object)
    {
    }


    public void onChanging(DatabaseControllerEvent object) throws ReportSDKException
    {
    }


    public void onDataSourceChanged(DatabaseControllerEvent object)
    {
    }


    public void onDataSourceChanging(DatabaseControllerEvent object)
    {
    }


    public void onRemoved(DatabaseControllerEvent object)
    {
    }


    public void onRemoving(DatabaseControllerEvent object) throws ReportSDKException
    {
    }


    /**
     * These overloads take DataDefControllerEvent; the argument's static type decides which empty
     * body runs.
     */
    public void onAdded(DataDefControllerEvent object)
    {
    }


    public void onAdding(DataDefControllerEvent object) throws ReportSDKException
    {
    }


    public void onChanged(DataDefControllerEvent object)
    {
    }


    public void onChanging(DataDefControllerEvent object) throws ReportSDKException
    {
    }


    public void onMoved(DataDefControllerEvent object)
    {
    }


    public void onMoving(DataDefControllerEvent object) throws ReportSDKException
    {
    }


    public void onRemoved(DataDefControllerEvent object)
    {
    }


    public void onRemoving(DataDefControllerEvent object) throws ReportSDKException
    {
    }


}
