package omero.model;

/**
 * Stand-in for OMERO's omero.model.IObject: the base type of the objects that services return.
 */
public abstract class IObject
{
}
