package ome.model.annotations;

/**
 * Stand-in for OMERO's ome.model.annotations.Annotation: the base type of an image's annotations.
 */
public abstract class Annotation
{
}
