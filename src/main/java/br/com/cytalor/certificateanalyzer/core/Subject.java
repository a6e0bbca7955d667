/*
 * Subject DN view over the inherited DistinguishedName parsing: single-valued attributes go
 * through getFirstValue, while organizational units are returned as the full list.
 */
package br.com.cytalor.certificateanalyzer.core;

import java.util.List;

/**
 * Subject Distinguished Name
 */
public class Subject extends DistinguishedName
{
    public Subject(String dn)
    {
        super(dn);
    }

    public String getCommonName()
    {
        return getFirstValue(getCN());
    }

    public String getCountry()
    {
        return getFirstValue(getC());
    }

    public String getLocalityName()
    {
        return getFirstValue(getL());
    }

    public String getOrganizationName()
    {
        return getFirstValue(getO());
    }

    public List getOrganizationUnitsName()
    {
        // Unlike the other getters, returns every OU value.
        return getOU();
    }

    public String getStateName()
    {
        return getFirstValue(getS());
    }
}
