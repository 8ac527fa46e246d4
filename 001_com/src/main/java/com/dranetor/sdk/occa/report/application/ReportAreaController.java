package com.dranetor.sdk.occa.report.application;

import com.dranetor.client.helper.SDKResourceManager;
import com.dranetor.sdk.occa.report.definition.IArea;
import com.dranetor.sdk.occa.report.definition.IAreaFormat;
import com.dranetor.sdk.occa.report.lib.IClone;
import com.dranetor.sdk.occa.report.lib.IStrings;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.sdk.occa.report.lib.ReportDefControllerException;
import com.dranetor.sdk.occa.report.lib.ReportSDKError;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

import java.util.Locale;

/**
 * Reads and changes area properties by name and applies changes as undoable tasks run by the
 * ReportDefController.
 */
public class ReportAreaController
{

    private ReportDefController defController = null;
    private Locale locale = null;

    public static final String AREA_PROP_NAME = "Name";
    public static final String AREA_PROP_FORMAT = "Format";
    public static final String AREA_PROP_LINKEDURI = "LinkedURI";

    //
    // Constructor
    //
    ReportAreaController(ReportDefController defController)
    {
        this.defController = defController;
        // The locale is captured once here, so later locale changes on the controller are not
        // reflected in error messages.
        this.locale = this.defController.getLocale();
    }

    //
    // Misc
    //

    // Get property value
    private Object getAreaProperty(
        final IArea area,
        final String propertyName,
        final boolean clone)
    {

        if (area == null || propertyName == null)
        {
            throw new IllegalArgumentException();
        }

        // Only Name and Format are handled. Every other name, LinkedURI included, yields null,
        // which modifyArea reports as an unsupported property.
        if (propertyName.equals(AREA_PROP_NAME))
        {
            return (area.getName());
        }
        else if (propertyName.equals(AREA_PROP_FORMAT))
        {
            IAreaFormat af = area.getFormat();
            if (clone)
            {
                // The copy recorded for undo must not change when the area's live format is edited
                // later.
                return (((IClone)af).clone(true)); // deep copy
            }
            else
            {
                return (af);
            }
        }

        // Property not supported
        return (null);
    }

    // Set property value
    private void setAreaProperty(
        final IArea area,
        final String propertyName,
        final Object propertyValue)
        throws ReportSDKException
    {

        if (area == null || propertyName == null)
        {
            throw new IllegalArgumentException();
        }

        if (propertyName.equals(AREA_PROP_NAME))
        {
            // Set name
            String areaName = propertyValue.toString(); // e.g., "Details"
            // If not a valid name, throw an exception
            defController.validateName(areaName, ReportSDKError.invalidReportAreaName);
            area.setName(areaName);
        }
        else if (propertyName.equals(AREA_PROP_FORMAT))
        {
            if ((propertyValue instanceof IAreaFormat))
            {
                // Let the format object implementation handle copy
                ((IClone)(IAreaFormat)propertyValue).copyTo(area.getFormat(), true);
            }
        }
    }

    // Applies the properties in the bag to the area named in it.
    void applyProperties(PropertyBag area) throws ReportSDKException
    {
        // get the pointer out of the paramList.
        String hostName = (String)area.get("ModifyGeneric_HostName");

        // The area might be missing; nothing to do then.
        IArea theArea = defController.findArea(hostName);
        // A bag naming an area that no longer exists is ignored.
        if (theArea == null)
        {
            return;
        }

        // Get all the property names to set on the area from the set
        IStrings srcStrings = area.getPropertyIDs();
        int numNames = srcStrings.size();
        String rcName;
        Object rcValue;

        // Based on the property name, set the property value
        if (numNames <= 1)
        {
            return;
        }

        // Set one property at a time.
        for (int i = 0; i < numNames; i++)
        {
            rcName = srcStrings.getString(i);
            rcValue = area.get(rcName);
            // Set it on the backend report element
            if (!"ModifyGeneric_HostName".equalsIgnoreCase(rcName)) // might contain "ModifyGeneric_Hostname"
            {
                setAreaProperty(theArea, rcName, rcValue);
            }
        }
    }

    /**
     * Helper method to modify a property on a single area.
     * 
     * @param area
     * @param which
     * @param newValue
     * @throws ReportSDKException
     */
    public void setProperty(IArea area, ReportAreaPropertyEnum which, Object newValue)
        throws ReportSDKException
    {
        // State is checked before any lookup or change.
        defController.checkState();
        modifyArea(area, which.toString(), newValue);
    }

    /**
     * Helper method to modify a single property on a single area.
     * 
     * @param area
     * @param which
     * @param newValue
     * @throws ReportSDKException
     */
    void modifyArea(IArea area, String which, Object newValue)
        throws ReportSDKException
    {
        // Validate input parameters
        if (defController.indexOfArea(area) < 0)
        {
            // The area must belong to this controller's report.
            ReportDefControllerException.throwReportDefControllerException(-2147213280,
                SDKResourceManager.getString("Error_AreaNotFound", locale));
        }
        // A new name must be a String not already used by another area. A format must be an
        // IAreaFormat.
        validateAreaProperty(area, which, newValue, true);

        // Deep copy of the new value; the copy is what the task stores
        if (newValue instanceof IClone)
        {
            newValue = ((IClone)newValue).clone(true);
        }

        // If things to be undone, track original value
        Object oldValue = null;
        // The old value is captured before the task runs. A null here means the property is
        // unsupported, and it throws before any task is created.
        oldValue = getAreaProperty(area, which, true);
        if (oldValue == null)
        {
            ReportDefControllerException.throwReportDefControllerException(-2147213277,
                SDKResourceManager.getString("Error_PropertyNotSupported", locale));
        }

        // Initialize the apply property bag
        PropertyBag param = new PropertyBag();
        // The host name is the area's current name. A renamed area is therefore still found by its
        // old name, while the new name travels under the "Name" key.
        param.put("ModifyGeneric_HostName", area.getName());

        // Clone the original property bag
        PropertyBag origparam = (PropertyBag)param.clone(true); // deep copy

        // Modify the property bag with new properties
        param.put(which, newValue);
        origparam.put(which, oldValue);

        // Execute the modify property task
        AbstractPropertyBagTask task = new AreaPropertyTask();
        task.setController(defController);
        task.setBags(param, origparam);
        defController.executeTask(task);
    }

    // Validates the new value for the given property.
    private void validateAreaProperty(
        IArea area,
        String which,
        Object newValue,
        boolean throwException)
        throws ReportSDKException
    {
        if (which.equals(AREA_PROP_NAME))
        {
            if (!(newValue instanceof String))
            {
                throw new IllegalArgumentException();
            }
            String newAreaName = (String)newValue;

            // If the name exists, throw an exception
            if (defController.areaNameExists(newAreaName))
            {
                ReportDefControllerException.throwReportDefControllerException(-2147213281,
                    SDKResourceManager.getString("Error_ObjectAlreadyExists", locale));
            }

        }
        else if (which.equals(AREA_PROP_FORMAT))
        {
            if (!(newValue instanceof IAreaFormat))
            {
                throw new IllegalArgumentException();
            }
        }
    }

}
