/*
 * A typed ArrayList of CampaignItem in which each override only delegates to ArrayList, so it
 * behaves like the base list.
 */
package models

/**
 * Campaign List Object
 */
class CampaignList: ArrayList<CampaignItem>() {
    // Properties
    override val size: Int
        get() {
            return super.size
        }

    // Methods
    override fun contains(element: CampaignItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: CampaignItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: CampaignItem): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): CampaignItem{
        return super.removeAt(index)
    }

    override fun remove(element: CampaignItem): Boolean {
        return super.remove(element)
    }
}
